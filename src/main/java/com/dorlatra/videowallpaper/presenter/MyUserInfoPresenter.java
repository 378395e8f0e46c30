/*
 * Edits the user's profile. Dialogs collect a nickname, email, phone, signature or gender, and a
 * chosen or captured picture becomes the avatar. In the picture flow, choosePictrue or takePicture
 * launches an activity under one of the request codes, and photoClip can crop the image to
 * 150x150. saveFile or pictureExists then places the image under basePath, and uploadHead sends
 * it. Every profile change goes through updateUserInfo, which on success copies the changed value
 * into UserInfo's stored values. fileName is shared by takePicture, pictureExists and getFilePath,
 * so whichever of the first two ran last decides the file getFilePath names.
 */
package com.dorlatra.videowallpaper.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;

import com.dorlatra.videowallpaper.R;
import com.dorlatra.videowallpaper.api.Api;
import com.dorlatra.videowallpaper.base.RxPresenter;
import com.dorlatra.videowallpaper.bean.CommonData;
import com.dorlatra.videowallpaper.bean.UserInfo;
import com.dorlatra.videowallpaper.utils.AppUtils;
import com.dorlatra.videowallpaper.utils.FileUtils;
import com.dorlatra.videowallpaper.utils.ImagePathUtils;
import com.dorlatra.videowallpaper.utils.RxUtil;
import com.dorlatra.videowallpaper.utils.StringUtils;
import com.dorlatra.videowallpaper.utils.ToastUtils;
import com.dorlatra.videowallpaper.view.IMyUserInfoView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MyUserInfoPresenter extends RxPresenter<IMyUserInfoView> {

    /**
     * Request codes for startActivityForResult, so the hosting activity's result handler can tell
     * the choose, capture and crop flows apart.
     */
    public static final int CHOOSE_PICTURE = 1122;
    public static final int TAKE_PICTURE = 1123;
    public static final int PHOTO_CLIP = 1124;
    /**
     * Image folder on external storage, ending in a slash. The constructor creates it, so every
     * later save or upload assumes it exists.
     */
    private String basePath;
    private Context mContext;
    private Api api;
    /**
     * Name of the latest captured or copied image. takePicture and pictureExists write it, and
     * getFilePath reads it.
     */
    private String fileName;
    /**
     * Index into the gender dialog's two items, sent to the server as a decimal string.
     */
    private int gender ;

    @Inject
    public MyUserInfoPresenter(Context context, Api api) {
        this.mContext = context;
        this.api = api;

        String SDCardDir = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        basePath = SDCardDir + "/mobanimage/";
        if (!new File(basePath).exists()) {
            new File(basePath).mkdirs();
        }
    }


    public void showChooseGenderDialog(int postiton){
        final  String[] genderItems = new String[]{"女", "男"};
        // Presetting gender to the incoming index means confirming without tapping still sends the
        // preselected value. For example, position 1 with no tap sends "1".
        gender = postiton;
        Dialog alertDialog = new AlertDialog.Builder((Activity)mView)
                .setTitle("选择您的性别")
                .setSingleChoiceItems(genderItems, postiton,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                gender = which;

                            }
                        }
                )
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                       // Only the Gender slot is filled and the other four are empty strings.
                       // updateUserInfo's success branch relies on that to decide which value to
                       // store.
                       updateUserInfo("",gender+"","","","");
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }


    /**
     * strTag selects the field: tag_nickname, tag_email, tag_phone or tag_sig, and any other tag
     * makes confirm do nothing. Input is trimmed first, so a nickname or signature of only spaces
     * counts as empty. A failed check only shows a toast, and the dialog closes without any
     * request.
     */
    public void showEditDialog(String title, String content, final String strTag) {
        final EditText editText = new EditText(mContext);
        editText.setText(content);
        editText.setTextColor(mContext.getResources().getColor(R.color.black));
        Dialog alertDialog = new AlertDialog.Builder((Activity)mView)
                .setTitle(title)
                .setView(editText)
             .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                            String input=editText.getText().toString().trim();
                             if ("tag_nickname".equals(strTag)){
                                 if (TextUtils.isEmpty(input)){
                                     ToastUtils.showSingleToast(R.string.NickIsNeed);
                                 }
                                 else{
                                     updateUserInfo(input,"","","","");
                                 }
                             }
                             else if ("tag_email".equals(strTag)){
                                 if (!StringUtils.isEmail(input)){
                                     ToastUtils.showSingleToast(mContext.getString(R.string.EmailIsWrong));
                                 }
                                 else{
                                     updateUserInfo("","",input,"","");
                                 }
                             }
                             else if ("tag_phone".equals(strTag)){
                                 if (!StringUtils.isMobileNO(input)){
                                     ToastUtils.showSingleToast(mContext.getString(R.string.MobileNOWrong));
                                 }
                                 else{
                                     updateUserInfo("","","",input,"");
                                 }
                             }
                             else if ("tag_sig".equals(strTag)){
                                 if (TextUtils.isEmpty(input)){
                                     ToastUtils.showSingleToast("请输入签名");
                                 }
                                 else{
                                     updateUserInfo("","","","",input);
                                 }
                             }


                         }
                     })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        alertDialog.show();
    }


    public void showChoosePicDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder((Activity)mView);
        builder.setTitle("设置头像");
        String[] items = {"本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the gallery picker and item 1 opens the camera.
                switch (which) {
                    case 0:
                        choosePictrue();
                        break;
                    case 1:
                        takePicture();
                        break;
                }

            }
        });
        builder.create().show();
    }

    public void choosePictrue() {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // From Jelly Bean on, only images are requested. Older versions ask for any content type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
        }
        /* 使用Intent.ACTION_GET_CONTENT这个Action */
        /* 取得相片后返回本画面 */
        ((Activity)mView).startActivityForResult(intent, CHOOSE_PICTURE);
    }

    public void takePicture() {
            // Each capture gets a fresh timestamp name so earlier shots are not overwritten. The
            // camera writes the full image to basePath/fileName, which getFilePath then points at.
            fileName = System.currentTimeMillis() + ".jpg";
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(new File(basePath, fileName)));
            ((Activity)mView).startActivityForResult(intent, TAKE_PICTURE);
    }



    public void photoClip(Uri uri) {
        // 调用系统中自带的图片剪裁
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The crop activity receives the source image URI and the settings below.
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop = true是设置在开启的Intent中设置显示的VIEW可裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // return-data asks the crop activity to hand the cropped image back inside the result
        // Intent rather than only to a file.
        intent.putExtra("return-data", true);
        ((Activity)mView).startActivityForResult(intent, PHOTO_CLIP);
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to basePath/fileName and always returns that File.
     * If the file cannot be opened, nothing is written. If writing, flushing or closing fails, the
     * partial file is deleted. In both cases the returned File does not exist on disk.
     */
    public File saveFile(Bitmap bm, String fileName) {
        File myCaptureFile = new File(basePath, fileName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(
                    new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            myCaptureFile.delete();
        }
        return myCaptureFile;
    }

    /**
     * The result depends on fileName being set first by takePicture or pictureExists.
     */
    public String getFilePath(){
        return basePath+"/"+fileName;
    }

    /**
     * The fileName parameter shadows the field, so the name passed in, not the stored one, chooses
     * the file under basePath. The cacheKey includes the user name and goes both to the Api and to
     * the disk observable concatenated ahead of the network call. A cached CommonData under that
     * key is therefore delivered before the server's reply.
     */
    public void uploadHead(String fileName) {
        String username = UserInfo.getSPUserName();
        String FingerPrint = AppUtils.getFingerPrint(username);
        final String cacheKey = StringUtils.creatAcacheKey("upload_Head", username);
        Observable<CommonData> network = api.uploadImage(username, FingerPrint, cacheKey, basePath +"/"+fileName);

        Observable<CommonData> observable = Observable.concat(
                RxUtil.rxCreateDiskObservable(cacheKey, CommonData.class), network);
        Subscription rxSubscrebe = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {

                    @Override
                    public void onNext(CommonData info) {

                        // Any server message is shown whatever the outcome. Only success == 1
                        // stores the returned data as the head image and tells the view.
                        String meg = info.getMessage();
                        if (!TextUtils.isEmpty(meg)) {
                            ToastUtils.showSingleToast(meg);
                        }

                        if (info.getSuccess()==1){
                            UserInfo.setSPHeadIMG(info.getData());
                            mView.upLoadImageSuccess();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure shows the generic error string, and then the view's
                        // error state if a view is attached.
                        ToastUtils.showSingleToast(R.string.net_error);
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                });
        addSubscrebe(rxSubscrebe);
    }


    /**
     * All five fields are always sent, with empty strings for the ones not being changed. The
     * cacheKey is per user, so a cached reply is replayed before the live one.
     */
    public void updateUserInfo(final String NickName, final String Gender, final String Email,  final String Phone, final String Signature) {
        String username = UserInfo.getSPUserName();
        String FingerPrint = AppUtils.getFingerPrint(username);
        final String cacheKey = StringUtils.creatAcacheKey("updateUserInfo", username);
        Observable<CommonData> network = api.updateUserInfo(username,NickName,Gender,Email,Phone,Signature,FingerPrint);

        Observable<CommonData> observable = Observable.concat(
                RxUtil.rxCreateDiskObservable(cacheKey, CommonData.class), network);
        Subscription rxSubscrebe = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommonData>() {

                    @Override
                    public void onNext(CommonData info) {

                        String meg = info.getMessage();
                        if (!TextUtils.isEmpty(meg)) {
                            ToastUtils.showSingleToast(meg);
                        }

                        if (info.getSuccess()==1){

                            // Only the first non-empty value is stored, in the order nickname,
                            // gender, email, phone, signature. The dialogs always fill exactly
                            // one. For example, confirming gender 1 passes only Gender = "1", so
                            // setSPGender(1) runs.
                            if (!TextUtils.isEmpty(NickName)){
                                UserInfo.setSPNickName(NickName);
                            }else if (!TextUtils.isEmpty(Gender)){
                                UserInfo.setSPGender(Integer.parseInt(Gender));
                            }else if (!TextUtils.isEmpty(Email)){
                                UserInfo.setSPEmail(Email);
                            }else if (!TextUtils.isEmpty(Phone)){
                                UserInfo.setSPPhone(Phone);
                            }else if (!TextUtils.isEmpty(Signature)){
                                UserInfo.setSPSignature(Signature);
                            }
                            mView.editSuccess();
                        }

                    }

                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request changes no stored value. It only shows the network
                        // error toast and the view's error state.
                        ToastUtils.showSingleToast(R.string.net_error);
                        if (mView != null) {
                            mView.showError();
                        }
                    }
                });
        addSubscrebe(rxSubscrebe);
    }


    /**
     * A new timestamp name is chosen, so the file is normally absent. If the result Intent carries
     * a content URI, ImagePathUtils resolves it to a path and the picture is copied into basePath
     * under the new name, and any exception deletes the half-made copy. The name is returned
     * either way. For example, with a null Intent nothing is copied and the name points at no
     * file.
     */
    public String pictureExists(Intent data){
        fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(getFilePath());
        if (!file.exists()&& data!=null) {
            if (data.getData() != null) {
                String path = ImagePathUtils.getPath(mContext, data.getData());
                try {
                    file.createNewFile();
                    FileUtils.copyFile(new File(path), file);
                } catch (Exception e) {
                    file.delete();
                }
            }
        }
        return fileName;
    }


}
